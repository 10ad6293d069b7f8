/*
 * Receives a fetch outcome as a status code plus optional data.
 */
package com.valtano;

public interface TranslationCallback {
    public void onResult(int status, Object data);
}
