/*
 * Holds two lookup tables read from raw JSON resources when the object is built: page id to an
 * ordered list of card ids, and card id to template name. getInstance creates one shared renderer
 * on first call, so both resources are parsed once, and the two getters only query these maps.
 */
package com.valsaro.pr.mytmobile.cardenginerenderer;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.valsaro.pr.androidcommon.log.TmoLog;
import com.valsaro.pr.mytmobile.R;
import com.valsaro.pr.mytmobile.TMobileApplication;
import com.valsaro.pr.mytmobile.utils.JsonUtils;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.LinkedList;
import java.util.Map;

public class CardEngineRenderer {

    public static CardEngineRenderer instance;

    public Map<String, LinkedList<String>> cardIdsByPageId;
    public Map<String, String> templateByCardId;

    public CardEngineRenderer() {
        loadMaps();
    }

    public static CardEngineRenderer getInstance() {
        if (instance == null) {
            instance = new CardEngineRenderer();
        }
        return instance;
    }

    public final void loadMaps() {
        final Gson gson = new GsonBuilder().create();
        try {
            String json = JsonUtils.loadJSONFromAsset(TMobileApplication.getAppResources(), R.raw.page_to_card_id_map);
            String json2 = JsonUtils.loadJSONFromAsset(TMobileApplication.getAppResources(), R.raw.card_id_to_template_map);
            // Anonymous TypeToken subclasses keep their generic parameters, so Gson builds
            // String-to-LinkedList and String-to-String maps rather than raw maps.
            Type type = new TypeToken<Map<String, String>>(){}.getType();
            cardIdsByPageId = gson.fromJson(json, new TypeToken<Map<String, LinkedList<String>>>(){}.getType());
            templateByCardId = gson.fromJson(json2, type);
        } catch (IOException | JsonSyntaxException ioException) {
            TmoLog.e("Error while loading Map from asset: %s", ioException.getMessage());
        }
    }

    public LinkedList<String> getCardListByPageId(String pageId) {
        // Returns null for a page id that is absent from the map.
        return cardIdsByPageId.get(pageId);
    }

    public String getTemplateByCardId(String cardId) {
        return templateByCardId.get(cardId);
    }
}
