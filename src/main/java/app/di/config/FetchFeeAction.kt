/*
 * Calls fetchPaymentTypeFee on its SendViewModel receiver when invoked, and reports that method's
 * name, owner class and JVM signature as a function reference.
 */
package app.di.config

import kotlin.jvm.internal.FunctionReference
import kotlin.reflect.KDeclarationContainer

internal class FetchFeeAction(receiver: SendViewModel) : FunctionReference(0, receiver), Function0<Unit> {
	override fun invoke() = (receiver as SendViewModel).fetchPaymentTypeFee()
	override fun getName(): String = "fetchPaymentTypeFee"
	override fun getOwner(): KDeclarationContainer = SendViewModel::class
	/**
	 * The V marks a void return with no parameters.
	 */
	override fun getSignature(): String = "fetchPaymentTypeFee()V"
}
