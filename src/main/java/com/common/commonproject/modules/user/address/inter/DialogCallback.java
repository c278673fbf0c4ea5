/*
 * Declares a two-method callback, sureCode and cancel, with no default bodies, so each implementer
 * must supply both.
 */
package com.common.commonproject.modules.user.address.inter;

public interface DialogCallback {
    void sureCode();
    void cancel();
}
