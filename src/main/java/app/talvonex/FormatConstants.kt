/*
 * Declares an empty public class with no members.
 */
package app.talvonex

public class FormatConstants
