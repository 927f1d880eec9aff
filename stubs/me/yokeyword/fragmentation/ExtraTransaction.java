// Stand-in for Fragmentation (me.yokeyword, not served): the extra-transaction type that
// ISupportActivity.extraTransaction() returns.
package me.yokeyword.fragmentation;

public abstract class ExtraTransaction {
}
