/*
 * Carries an integer type over the event bus to signal that audit state changed.
 */
package com.velrirex.daidai.loan.audit;

public class AuditEvent {

    public static final int TYPE_AUDIT_CHANGED = 1;

    public int type;

    public AuditEvent(int type) {
        this.type = type;
    }
}
