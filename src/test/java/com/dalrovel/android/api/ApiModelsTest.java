/*
 * These tests parse JSON shaped like the server's answers with LoganSquare into the app's models.
 * They check enum, date and decimal conversion, error bodies, request serialization and
 * validation. The Joda time, BigDecimal and enum converters are registered once for the class, the
 * same way the app registers them, and the typed fields depend on them. WALLETS is shared by two
 * tests: one reads it as is, and the other strips the second wallet's ticker so that validate
 * fails.
 */
package com.dalrovel.android.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.bluelinelabs.logansquare.LoganSquare;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.junit.BeforeClass;
import org.junit.Test;

import java.math.BigDecimal;

import ru.touchin.templates.logansquare.LoganSquareBigDecimalConverter;
import ru.touchin.templates.logansquare.LoganSquareJodaTimeConverter;

/** The server's JSON, as the stubs/server answers it, through LoganSquare into the app's models. */
public class ApiModelsTest {

    /**
     * The body holds two wallets. The first is a crypto wallet with bare decimals, one history
     * entry and one address. The second is a fiat wallet whose confirmed amount is a quoted
     * string; it is hidden and offline, has an autoexchange target and an empty history, and has
     * no addresses key at all.
     */
    private static final String WALLETS = "{\"nonce\":\"n2\",\"wallets\":["
            + "{\"alias\":\"bitcoin\",\"name\":\"Bitcoin\",\"ticker\":\"BTC\",\"type\":\"crypto\",\"confirmed\":0.12345678,"
            + "\"pending\":0,\"basevalue\":5234.10,\"hide\":false,\"online\":true,\"autoexchange\":\"\","
            + "\"history\":[{\"id\":\"t1\",\"date\":\"2021-03-05T14:30:00Z\",\"type\":\"receive\",\"direction\":\"in\","
            + "\"address\":\"1abc\",\"label\":\"\",\"amount\":0.1,\"wallet\":\"BTC\",\"status\":\"1\"}],"
            + "\"addresses\":[{\"address\":\"1abc\",\"label\":\"main\",\"comment\":\"\"}]},"
            + "{\"alias\":\"euro\",\"name\":\"Euro\",\"ticker\":\"EUR\",\"type\":\"fiat\",\"confirmed\":\"100.50\","
            + "\"pending\":0,\"basevalue\":100.5,\"hide\":true,\"online\":false,\"autoexchange\":\"bitcoin\",\"history\":[]}]}";

    @BeforeClass
    public static void registerTypeConverters() {
        // as DalrovelApp.registerTypeConverters
        LoganSquare.registerTypeConverter(DateTime.class, new LoganSquareJodaTimeConverter());
        LoganSquare.registerTypeConverter(BigDecimal.class, new LoganSquareBigDecimalConverter());
        // The app's enum converters map string codes, such as type, direction and status, to enum
        // constants.
        EnumTypeConverters.register();
    }

    @Test
    public void walletListIsReadWithEnumsDatesAndDecimals() throws Exception {
        GetWalletsResponse response = LoganSquare.parse(WALLETS, GetWalletsResponse.class);
        // validate must return normally for this body; the ticker test below shows it throwing
        // when a wallet lacks a field.
        response.validate();

        assertEquals("n2", response.getNonce());
        ExtendedWallet bitcoin = response.getWallets().get(0);
        assertEquals(WalletType.CRYPTO, bitcoin.getType());
        // Decimals keep their scale as written. 0.12345678 keeps eight places and 5234.10 keeps
        // its trailing zero, which matters because BigDecimal.equals compares scale.
        assertEquals(new BigDecimal("0.12345678"), bitcoin.getConfirmed());
        assertEquals(new BigDecimal("5234.10"), bitcoin.getBaseValue());
        assertTrue(bitcoin.isOnline());
        assertFalse(bitcoin.isHidden());
        assertEquals("main", bitcoin.getAddresses().get(0).getLabel());
        Transaction received = bitcoin.getHistory().get(0);
        assertEquals(OperationType.RECEIVE, received.getType());
        assertEquals(DirectionType.INPUT, received.getDirection());
        // Status 1 is read as COMPLETED; in the history test, 0 is read as PENDING and 2 as ERROR.
        assertEquals(TransactionStatus.COMPLETED, received.getStatus());
        assertEquals(new BigDecimal("0.1"), received.getAmount());
        assertEquals(new DateTime(2021, 3, 5, 14, 30, DateTimeZone.UTC).getMillis(), received.getDate().getMillis());

        ExtendedWallet euro = response.getWallets().get(1);
        assertEquals(WalletType.FIAT, euro.getType());
        // A quoted decimal is read the same as a bare number, keeping its scale of two.
        assertEquals(new BigDecimal("100.50"), euro.getConfirmed());
        assertTrue(euro.isHidden());
        assertFalse(euro.isOnline());
        assertEquals("bitcoin", euro.getAutoExchange());
        // A missing addresses key leaves the list null, not empty.
        assertNull(euro.getAddresses());
    }

    @Test
    public void historyPageIsRead() throws Exception {
        GetHistoryResponse page = LoganSquare.parse("{\"nonce\":\"n3\",\"total\":42,\"marker\":\"m2\",\"history\":["
                + "{\"id\":\"t2\",\"date\":\"2021-03-04T09:00:00+03:00\",\"type\":\"send\",\"direction\":\"out\",\"address\":\"0xabc\","
                + "\"label\":\"rent\",\"amount\":1.5,\"wallet\":\"ETH\",\"status\":\"0\"},"
                + "{\"id\":\"t3\",\"date\":\"2021-03-03T23:59:59Z\",\"type\":\"exchange\",\"direction\":\"out\",\"address\":\"\","
                + "\"label\":\"\",\"amount\":250,\"wallet\":\"EUR\",\"status\":\"2\"}]}", GetHistoryResponse.class);
        page.validate();

        assertEquals(42, page.getTotal());
        assertEquals("m2", page.getMarker());
        assertEquals(2, page.getHistory().size());
        Transaction sent = page.getHistory().get(0);
        assertEquals("t2", sent.getTransactionId());
        assertEquals(OperationType.SEND, sent.getType());
        assertEquals(DirectionType.OUTPUT, sent.getDirection());
        assertEquals(TransactionStatus.PENDING, sent.getStatus());
        // The +03:00 offset is taken into account: 09:00 at that offset is 06:00 UTC. Millis are
        // compared, so the zone of the parsed DateTime does not matter.
        assertEquals(new DateTime(2021, 3, 4, 6, 0, DateTimeZone.UTC).getMillis(), sent.getDate().getMillis());
        assertEquals(OperationType.EXCHANGE, page.getHistory().get(1).getType());
        assertEquals(TransactionStatus.ERROR, page.getHistory().get(1).getStatus());
        // A whole number keeps scale 0, so it equals 250 and not 250.00.
        assertEquals(new BigDecimal("250"), page.getHistory().get(1).getAmount());
    }

    @Test
    public void errorBodyIsRead() throws Exception {
        BaseNonceResponse error = LoganSquare.parse("{\"error_code\":405,\"error_text\":\"Rate changed\",\"nonce\":\"n4\"}",
                BaseNonceResponse.class);

        assertEquals(Integer.valueOf(405), error.getErrorCode());
        assertEquals("Rate changed", error.getErrorText());
        assertEquals("n4", error.getNonce());
        // The APIError converter maps a bare 405 token to WRONG_RATE; parserAt first puts the
        // parser on that token.
        assertEquals(APIError.WRONG_RATE, LoganSquare.typeConverterFor(APIError.class).parse(parserAt("405")));
    }

    @Test
    public void requestBodyRoundTrips() throws Exception {
        SendRequestBody body = new SendRequestBody();
        body.setApiKey("key");
        body.setNonce("n5");
        body.setLanguage(Language.DE);
        body.setWallet("ripple");
        body.setCategory(ConfigurationType.CRYPTO);
        body.setAmount(new BigDecimal("12.3400"));
        body.setAddress("rAddr");
        body.setDestinationTag(77);
        body.setComment("memo");

        String json = LoganSquare.serialize(body);
        SendRequestBody read = LoganSquare.parse(json, SendRequestBody.class);

        // Enums are written as lowercase strings under the JSON names category and lang.
        assertTrue(json, json.contains("\"category\":\"crypto\"") && json.contains("\"lang\":\"de\""));
        assertEquals(body, read);
        // Scale survives the round trip: four decimal places are written and four are read back.
        assertEquals(new BigDecimal("12.3400"), read.getAmount());
        assertEquals(Integer.valueOf(77), read.getDestinationTag());
        assertNull(read.getRecipient());
    }

    @Test
    public void walletWithoutTickerFailsValidation() throws Exception {
        // Only the second wallet loses its ticker. Parsing still succeeds and leaves the ticker
        // null, so only validate catches it.
        GetWalletsResponse response = LoganSquare.parse(WALLETS.replace("\"ticker\":\"EUR\",", ""), GetWalletsResponse.class);
        try {
            response.validate();
            // This is reached only if validate returns without throwing.
            fail("a wallet without a ticker passed validation");
        } catch (IllegalStateException expected) {
            assertNull(response.getWallets().get(1).getTicker());
        }
    }

    private static com.fasterxml.jackson.core.JsonParser parserAt(String json) throws Exception {
        com.fasterxml.jackson.core.JsonParser parser = LoganSquare.JSON_FACTORY.createParser(json);
        // A new Jackson parser has no current token; the first nextToken moves it onto the value,
        // where a type converter's parse expects to start.
        parser.nextToken();
        return parser;
    }
}
