package app.popup;

public interface SearchCallback {
    /**
     * Called when the search view is dismissed.
     */
    void onDismiss();

    /**
     * Receives the text the user entered.
     */
    void onSubmit(String inputText);
}
