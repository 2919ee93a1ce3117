package com.bralatix.eventbus.game;

public class GameBattleQuit {
}
