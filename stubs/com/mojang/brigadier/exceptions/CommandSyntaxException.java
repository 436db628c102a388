// Stand-in for Brigadier's CommandSyntaxException: input that no command takes.
package com.mojang.brigadier.exceptions;

public class CommandSyntaxException extends Exception {
    /**
     * Brigadier builds it from an exception type and a message, not a string.
     */
    public CommandSyntaxException(String message) {
        super(message);
    }
}
