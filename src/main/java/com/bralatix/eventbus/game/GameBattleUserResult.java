package com.bralatix.eventbus.game;

public class GameBattleUserResult {
}
