/*
 * Receives JavaScript results as strings, synchronously on the thread that called the evaluator.
 */
package com.milanor.launchpad.utils.jsevaluator.interfaces;

public interface JsCallback {
    void onResult(String value);
}
