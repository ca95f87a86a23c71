/*
 * Gives lambda objects a fixed arity on top of RestrictedContinuation. toString renders them as
 * lambdas through Reflection only while completion is null, and otherwise defers to the
 * superclass.
 */
package app.reflect

import kotlin.coroutines.Continuation
import kotlin.jvm.internal.FunctionBase
import kotlin.jvm.internal.Reflection

/** Lambda with a fixed arity, built on [RestrictedContinuation]. */
abstract class LambdaImpl(override val arity: Int, completion: Continuation<Any?>?) :
    RestrictedContinuation(completion), FunctionBase<Any?> {
    constructor(arity: Int) : this(arity, null)

    override fun toString(): String =
        if (completion == null)
            Reflection.renderLambdaToString(this)
        else
            super.toString()
}
