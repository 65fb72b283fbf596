/*
 * Checked exception with no fields or message of its own.
 */
package misc;

public class LegamiTerminatiException extends Exception {
}
