package app.intent

import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract.SynchronousResult

abstract class IntentContract() {
	/**
	 * Create an intent from the given input
	 * @param context Context
	 * @param input input used to create the intent
	 */
	abstract fun createIntent(context: Context, input: Any?): Intent

	/**
	 * Convert a result code and the returned intent to the output
	 * @param resultCode result code
	 * @param intent returned intent
	 * @return object produced by this contract
	 */
	abstract fun parseResult(resultCode: Int, intent: Intent?): Any?

	open fun getSynchronousResult(
		context: Context,
		input: Any?
	): SynchronousResult<Any?>? {
		// Returning null means no synchronous result, so the input always goes through
		// createIntent and parseResult.
		return null
	}
}
