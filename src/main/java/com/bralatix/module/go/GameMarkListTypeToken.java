package com.bralatix.module.go;

import com.google.gson.reflect.TypeToken;
import com.bralatix.JavaBean.game.GameMark;

import java.util.ArrayList;

/**
 * 标记
 */
final class GameMarkListTypeToken extends TypeToken<ArrayList<GameMark>> {
}
