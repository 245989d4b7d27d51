package com.bradevex.memer.ui.addmemes;

/**
 * Template categories served under BASE_MEME_URL, each with the count passed as last_count.
 */
public enum TemplateCategory {
    /**
     * Declaration order sets the tab order in TemplatesActivity after My memes; each count is
     * passed to its page as last_count.
     */
    FUNNY("Funny", 13),
    MOVIES("Movies", 11),
    ANIMALS("Animals", 9),
    SPORTS("Sports", 7);

    private final String title;
    private final int lastCount;

    TemplateCategory(String title, int lastCount) {
        this.title = title;
        this.lastCount = lastCount;
    }

    public String getTitle() {
        return title;
    }

    public int getLastCount() {
        return lastCount;
    }
}
