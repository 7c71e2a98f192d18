/*
 * Empty interface that declares no methods.
 */
package com.jd.jm.workbench.ui.widget.floatview.shadow;

public interface Shadow{

}
