// Stand-in for Fragmentation (me.yokeyword, not served): the delegate an ISupportActivity hands out.
// The callers only create it; the fragment work is done in SupportActivity.
package me.yokeyword.fragmentation;

public class SupportActivityDelegate {
    public SupportActivityDelegate(ISupportActivity support) {
    }
}
