/*
 * Plain pairing of a payment configuration with an API Template object.
 */
package app.model

import app.payment.PaymentConfiguration
import com.dalrovel.android.api.Template

data class TemplateWithConfiguration(val configuration: PaymentConfiguration, val template: Template)
