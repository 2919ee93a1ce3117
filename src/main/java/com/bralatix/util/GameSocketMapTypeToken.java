/*
 * Captures the full generic type LinkedHashMap<Integer, GameSocketMaterialData>, which Gson needs
 * in order to rebuild the saved socket material map.
 */
package com.bralatix.util;

import com.google.gson.reflect.TypeToken;
import com.bralatix.JavaBean.game.GameSocketMaterialData;

import java.util.LinkedHashMap;

final class
GameSocketMapTypeToken extends TypeToken<LinkedHashMap<Integer, GameSocketMaterialData>> {

}
