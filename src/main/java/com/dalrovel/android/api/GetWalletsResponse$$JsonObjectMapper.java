package com.dalrovel.android.api;

import app.util.a;
import b.d.a.a.e_2;
import b.d.a.a.g_2;
import b.d.a.a.l.c_2;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class GetWalletsResponse$$JsonObjectMapper extends JsonMapper<GetWalletsResponse> {

	/**
	 * Keys other than "wallets" go to this mapper, so inherited fields land in the same instance.
	 */
	public static final JsonMapper<BaseNonceResponse> parentObjectMapper = LoganSquare.mapperFor(BaseNonceResponse.class);
public static final JsonMapper<ExtendedWallet> COM_DALROVEL_ANDROID_API_EXTENDEDWALLET__JSONOBJECTMAPPER = LoganSquare.mapperFor(ExtendedWallet.class);

  @Override
  public GetWalletsResponse parse(e_2 jsonParser) {
    GetWalletsResponse instance = new GetWalletsResponse();
    if (((c_2) jsonParser).f == null) {
      jsonParser.v();
    }
    // Anything other than a JSON object yields null, and the instance created above is discarded.
    if (((c_2) jsonParser).f != g_2.START_OBJECT) {
      jsonParser.w();
      return null;
    }
    while (jsonParser.v() != g_2.END_OBJECT) {
      String fieldName = jsonParser.l();
      jsonParser.v();
      parseField(instance, fieldName, jsonParser);
      jsonParser.w();
    }
    return instance;
  }

  @Override
  public void parseField(GetWalletsResponse instance, String fieldName, e_2 jsonParser) {
    if ("wallets".equals(fieldName)) {
        // A non-array value, such as JSON null, sets wallets to null; a repeated key replaces the
        // earlier list.
        if (((c_2) jsonParser).f == g_2.START_ARRAY) {
          ArrayList<ExtendedWallet> collection = new ArrayList<ExtendedWallet>();
          while (jsonParser.v() != g_2.END_ARRAY) {
            // Each element is added as returned, with no null check.
            ExtendedWallet wallet = COM_DALROVEL_ANDROID_API_EXTENDEDWALLET__JSONOBJECTMAPPER.parse(jsonParser);
            collection.add(wallet);
          }
          instance.setWallets(collection);
        } else {
          instance.setWallets(null);
        }
    } else {
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(GetWalletsResponse object, b.d.a.a.c_2 jsonGenerator, boolean writeStartAndEnd) {
    if (writeStartAndEnd) {
      jsonGenerator.p();
    }
    List<ExtendedWallet> wallets = object.getWallets();
    if (wallets != null) {
      // opens the "wallets" array and iterates over its elements
      Iterator iterator = a.a(jsonGenerator, "wallets", wallets);
      while (iterator.hasNext()) {
        ExtendedWallet wallet = (ExtendedWallet)iterator.next();
        // Null elements are skipped, so a list holding nulls loses them on a round trip.
        if (wallet != null) {
          COM_DALROVEL_ANDROID_API_EXTENDEDWALLET__JSONOBJECTMAPPER.serialize(wallet, jsonGenerator, true);
        }
      }
      jsonGenerator.l();
    }
    // false for writeStartAndEnd puts the parent's fields inside the object this call writes,
    // after "wallets".
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.m();
    }
  }
}
