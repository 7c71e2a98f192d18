// Stand-in for SmartRefreshLayout's SpinnerStyle (in the IM library's copy, lorvivia, named by its short name b): how a
// header or footer moves while pulled; a is Translate (it moves with the content).
package lorvivia.smart.refresh.layout.constant;

public enum b {
    a
}
