package jd.dd.waiter.ui.base;

/**
 * What a screen (or a model shown in one) hears through {@link BaseUIHelper}: the IM service's
 * broadcasts, and the cancel of its request dialog.
 */
public interface BaseUIHelpInterface extends BaseHelpInterface {
    /** The request dialog of the screen was cancelled. */
    void onRequestDialogCancel();
}
