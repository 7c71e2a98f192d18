// Stand-in for the data binding runtime's ViewDataBinding (Google's repository only): the base type of
// generated bindings, which the generated mappers return.
package androidx.databinding;

public abstract class ViewDataBinding {
}
