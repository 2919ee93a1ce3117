/*
 * Gson type token that carries the generic ArrayList<GameMark> type for deserialising marker
 * lists.
 */
package com.bralatix.module.go;

import com.google.gson.reflect.TypeToken;
import com.bralatix.JavaBean.game.GameMark;

import java.util.ArrayList;

final class MarkerListTypeToken extends TypeToken<ArrayList<GameMark>> {
}
