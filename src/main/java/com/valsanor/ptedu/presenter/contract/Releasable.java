/*
 * Declares one argument-free release() call, with no result or callback.
 */
package com.valsanor.ptedu.presenter.contract;

public interface Releasable {

    void release();
}
