// Stand-in for Brigadier's CommandDispatcher: keeps the registered command trees, runs typed
// input through them token by token, and offers completions for partly typed input.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.ArgumentBuilder;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.suggestion.Suggestions;
import com.mojang.brigadier.suggestion.SuggestionsBuilder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletableFuture;

public class CommandDispatcher<S> {
    private final List<ArgumentBuilder<S, ?>> roots = new ArrayList<>();

    public void register(LiteralArgumentBuilder<S> command) {
        // Each call adds a new root; Brigadier merges literals of the same name into one node, but
        // here the first one registered wins.
        roots.add(command);
    }

    public int execute(String input, S source) throws CommandSyntaxException {
        Map<String, Object> arguments = new HashMap<>();
        ArgumentBuilder<S, ?> node = walk(input, arguments);
        if (node == null || node.getCommand() == null) {
            throw new CommandSyntaxException("Unknown or incomplete command: " + input);
        }
        return node.getCommand().run(new CommandContext<>(source, arguments));
    }

    /** Completions for the last token of the input, after the tokens before it have been matched. */
    public CompletableFuture<Suggestions> getCompletionSuggestions(String input, S source) throws CommandSyntaxException {
        Map<String, Object> arguments = new HashMap<>();
        int cut = input.lastIndexOf(' ');
        List<ArgumentBuilder<S, ?>> next = roots;
        if (cut >= 0) {
            ArgumentBuilder<S, ?> node = walk(input.substring(0, cut), arguments);
            next = node == null ? List.of() : node.getArguments();
        }
        SuggestionsBuilder builder = new SuggestionsBuilder(input.substring(cut + 1));
        CommandContext<S> context = new CommandContext<>(source, arguments);
        for (ArgumentBuilder<S, ?> child : next) child.listSuggestions(context, builder);
        return builder.buildFuture();
    }

    /** Follows one node a space-separated token; null as soon as a token fits no child. */
    private ArgumentBuilder<S, ?> walk(String input, Map<String, Object> arguments) {
        ArgumentBuilder<S, ?> node = null;
        for (String token : input.split(" ", -1)) {
            ArgumentBuilder<S, ?> match = null;
            // The first child whose parse accepts the token wins, in the order added; Brigadier
            // picks a matching literal ahead of arguments.
            for (ArgumentBuilder<S, ?> child : node == null ? roots : node.getArguments()) {
                Object value = child.parse(token);
                if (value != null) {
                    arguments.put(child.getName(), value);
                    match = child;
                    break;
                }
            }
            if (match == null) return null;
            node = match;
        }
        return node;
    }
}
