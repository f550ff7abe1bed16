/*
 * The user's stored preferences; lastUpdated is when they were last changed, in epoch milliseconds.
 */
package unnamed;

public class UserPreferences {
    public long lastUpdated;
}
