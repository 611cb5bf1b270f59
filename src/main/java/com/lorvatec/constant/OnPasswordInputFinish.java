/*
 * Callback interface that a password input calls through three hooks: inputFinish, outfo and
 * forgetPwd.
 */
package com.lorvatec.constant;

public interface OnPasswordInputFinish{
    void inputFinish();

    void outfo();

    void forgetPwd();

}
