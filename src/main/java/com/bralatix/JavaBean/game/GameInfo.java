package com.bralatix.JavaBean.game;

/**
 * Game home information (greenDAO entity, table GAME_INFO): the game story text.
 */
public class GameInfo {

    private Long id;
    private String story;

    public GameInfo() {
    }

    public GameInfo(Long id, String story) {
        this.id = id;
        this.story = story;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getStory() {
        return story;
    }

    public void setStory(String story) {
        this.story = story;
    }

}
