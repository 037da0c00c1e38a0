/*
 * Runs a script in a fresh Rhino context on the calling thread, then calls one function the script
 * defined. The result is converted to a JavaScript string and handed to the callback before
 * callFunction returns.
 */
package com.milanor.launchpad.utils.jsevaluator;

import android.content.Context;

import com.milanor.launchpad.utils.jsevaluator.interfaces.JsCallback;

import org.mozilla.javascript.Function;
import org.mozilla.javascript.Scriptable;

/**
 * Evaluates JavaScript with Rhino in interpreted mode and hands the named function's result to the
 * callback as a string.
 */
public class JsEvaluator {
    private final Context context;

    public JsEvaluator(Context context) {
        this.context = context;
    }

    public void callFunction(String script, JsCallback callback, String functionName, Object... args) {
        org.mozilla.javascript.Context rhino = org.mozilla.javascript.Context.enter();
        try {
            // Level -1 makes Rhino interpret instead of generating JVM bytecode, which Android's
            // runtime cannot load.
            rhino.setOptimizationLevel(-1);
            Scriptable scope = rhino.initStandardObjects();
            rhino.evaluateString(scope, script, functionName, 1, null);
            // If the script defines no such name, Rhino returns NOT_FOUND instead of a Function,
            // so this cast throws.
            Function function = (Function) scope.get(functionName, scope);
            Object result = function.call(rhino, scope, scope, args);
            callback.onResult(org.mozilla.javascript.Context.toString(result));
        } finally {
            // Exit pairs with enter even when evaluation or the callback throws, so the thread's
            // Rhino context is always released.
            org.mozilla.javascript.Context.exit();
        }
    }
}
