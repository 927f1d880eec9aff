// Stand-in for Fragmentation (me.yokeyword, not served): a fragment SupportActivity can load and
// show; every implementation is a support Fragment (SupportFragment).
package me.yokeyword.fragmentation;

public interface ISupportFragment {
}
