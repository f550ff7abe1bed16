/*
 * Schedules the renewal reminders; AppComponents only holds it.
 */
package unnamed;

public class ReminderScheduler {
}
