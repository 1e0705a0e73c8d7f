/*
 * Declares the authenticated wallet calls: reading wallets, balances, fees and addresses, managing
 * wallets and auto-exchange, the base currency, and previewing and making exchanges, buys, sends
 * and address changes. Each is a POST through the authenticated client, and those with arguments
 * send them as form fields. Each returns a Single that emits one parsed response or an error.
 */
package app.api

import com.dalrovel.android.api.AutoexchangeResponse
import com.dalrovel.android.api.BaseCurrencyResponse
import com.dalrovel.android.api.BaseNonceResponse
import com.dalrovel.android.api.BuyRequestResponse
import com.dalrovel.android.api.ConfigurationType
import com.dalrovel.android.api.DeleteAddressResponse
import com.dalrovel.android.api.ExchangePreviewResponse
import com.dalrovel.android.api.FeesResponse
import com.dalrovel.android.api.GenerateAddressResponse
import com.dalrovel.android.api.GetAddressesResponse
import com.dalrovel.android.api.GetBalancesResponse
import com.dalrovel.android.api.GetSendingFeeResponse
import com.dalrovel.android.api.GetWalletsResponse
import com.dalrovel.android.api.ManageWalletsResponse
import com.dalrovel.android.api.SendResponse
import io.reactivex.Single
import java.math.BigDecimal
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface WalletsApi {

    /**
     * These four carry no fields and so have no form encoding, since Retrofit rejects a
     * form-encoded method that has no field.
     */
    @POST("getwallets")
    fun getWallets(): Single<GetWalletsResponse>

    @POST("getbalances")
    fun getBalances(): Single<GetBalancesResponse>

    @POST("getsendingfee")
    fun getSendingFee(): Single<GetSendingFeeResponse>

    @POST("getfundingfee")
    fun getFundingFee(): Single<FeesResponse>

    @FormUrlEncoded
    @POST("getaddresses")
    fun getAddresses(
        @Field("wallet") wallet: String
    ): Single<GetAddressesResponse>

    @FormUrlEncoded
    @POST("managewallets")
    fun manageWallets(
        @Field("wallet") wallet: String,
        @Field("action") action: String
    ): Single<ManageWalletsResponse>

    @FormUrlEncoded
    @POST("autoexchange")
    fun autoExchange(
        @Field("from") from: String,
        @Field("to") to: String,
        @Field("action") action: String
    ): Single<AutoexchangeResponse>

    /**
     * A null currency is left out, which leaves the body empty.
     */
    @FormUrlEncoded
    @POST("basecurrency")
    fun getBaseCurrency(
        @Field("currency") currency: String?
    ): Single<BaseCurrencyResponse>

    @FormUrlEncoded
    @POST("exchangepreview")
    fun previewExchange(
        @Field("base") base: String,
        @Field("target") target: String
    ): Single<ExchangePreviewResponse>

    /**
     * The category goes under the field name type, and the amount is sent as the BigDecimal's
     * text.
     */
    @FormUrlEncoded
    @POST("buy")
    fun buy(
        @Field("type") category: ConfigurationType,
        @Field("wallet") wallet: String,
        @Field("amount") amount: BigDecimal
    ): Single<BuyRequestResponse>

    /**
     * Unlike previewExchange, this call sends an amount and a rate along with the pair, all as
     * required fields.
     */
    @FormUrlEncoded
    @POST("exchange")
    fun exchange(
        @Field("base") base: String,
        @Field("target") target: String,
        @Field("amount") amount: BigDecimal,
        @Field("rate") rate: BigDecimal
    ): Single<BaseNonceResponse>

    /**
     * Retrofit omits null fields from the body, so the optional ones drop out when not given.
     */
    @FormUrlEncoded
    @POST("send")
    fun send(
        @Field("category") category: ConfigurationType,
        @Field("wallet") wallet: String,
        @Field("amount") amount: BigDecimal,
        @Field("address") address: String,
        @Field("recipient") recipient: String?,
        @Field("destination_tag") destinationTag: String?,
        @Field("payment_id") paymentId: String?,
        @Field("comment") comment: String?,
        @Field("code") code: String?
    ): Single<SendResponse>

    /**
     * Address and label are optional and dropped from the body when null, so wallet is the only
     * field always sent.
     */
    @FormUrlEncoded
    @POST("generateaddress")
    fun generateAddress(
        @Field("wallet") wallet: String,
        @Field("address") address: String?,
        @Field("label") label: String?
    ): Single<GenerateAddressResponse>

    /**
     * The only field is the address itself; no wallet is sent with it.
     */
    @FormUrlEncoded
    @POST("deleteaddress")
    fun deleteAddress(
        @Field("address") address: String
    ): Single<DeleteAddressResponse>
}
