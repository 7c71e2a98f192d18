// Stand-in for the data binding runtime's DataBindingComponent (Google's repository only): the type the
// generated mappers take.
package androidx.databinding;

public interface DataBindingComponent {
}
