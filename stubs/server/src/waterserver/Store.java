// Stand-in replacement server for the department's backend (tests and local runs only): records by kind, seed, photos.
package waterserver;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardOpenOption;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.UUID;
import java.util.stream.Stream;

public final class Store {
    private final Path dataDir;
    private final Path log;
    private final Map<String, List<Map<String, String>>> kinds = new HashMap<>();
    private final Map<String, Long> lastId = new HashMap<>();

    /** Loads every seed file (*.txt, by name), then replays dataDir/records.jsonl if present. */
    Store(Path dataDir, Path seedDir) {
        this.dataDir = dataDir;
        this.log = dataDir.resolve("records.jsonl");
        try {
            Files.createDirectories(dataDir.resolve("appPhotos"));
            if (Files.isDirectory(seedDir)) {
                try (Stream<Path> files = Files.list(seedDir)) {
                    for (Path file : files.filter(f -> f.toString().endsWith(".txt")).sorted().toList()) {
                        loadSeed(file);
                    }
                }
            }
            if (Files.exists(log)) {
                for (String line : Files.readAllLines(log, StandardCharsets.UTF_8)) {
                    if (!line.isBlank()) {
                        JsonObject o = JsonParser.parseString(line).getAsJsonObject();
                        Map<String, String> record = new LinkedHashMap<>();
                        o.getAsJsonObject("record").entrySet().forEach(e -> record.put(e.getKey(), e.getValue().getAsString()));
                        put(o.get("kind").getAsString(), record);
                    }
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** Seed format: one record per line `kind|key=value|key=value...`; blank lines and lines starting with # are skipped. */
    private void loadSeed(Path file) throws IOException {
        for (String line : Files.readAllLines(file, StandardCharsets.UTF_8)) {
            if (line.isBlank() || line.startsWith("#")) {
                continue;
            }
            String[] parts = line.split("\\|");
            Map<String, String> record = new LinkedHashMap<>();
            for (int i = 1; i < parts.length; i++) {
                int eq = parts[i].indexOf('=');
                if (eq < 0) {
                    throw new IllegalArgumentException(file + ": no '=' in '" + parts[i] + "' of: " + line);
                }
                record.put(parts[i].substring(0, eq).trim(), parts[i].substring(eq + 1).trim());
            }
            put(parts[0].trim(), record);
        }
    }

    /** Copies of all records of a kind, in insertion order. */
    public synchronized List<Map<String, String>> all(String kind) {
        List<Map<String, String>> copies = new ArrayList<>();
        for (Map<String, String> record : kinds.getOrDefault(kind, List.of())) {
            copies.add(new LinkedHashMap<>(record));
        }
        return copies;
    }

    /** Copies of the records whose fields equal the given key, value, key, value... exactly. */
    public synchronized List<Map<String, String>> find(String kind, String... keyValuePairs) {
        List<Map<String, String>> found = new ArrayList<>();
        for (Map<String, String> record : all(kind)) {
            boolean match = true;
            for (int i = 0; i + 1 < keyValuePairs.length && match; i += 2) {
                match = Objects.equals(record.get(keyValuePairs[i]), keyValuePairs[i + 1]);
            }
            if (match) {
                found.add(record);
            }
        }
        return found;
    }

    /**
     * Adds a copy of the record (null values dropped), giving it the next numeric `Id` of its kind if it has none;
     * a record whose Id is already stored replaces that one. Returns the stored copy.
     */
    public synchronized Map<String, String> add(String kind, Map<String, String> record) {
        Map<String, String> copy = new LinkedHashMap<>();
        record.forEach((k, v) -> {
            if (v != null) {
                copy.put(k, v);
            }
        });
        put(kind, copy);
        append(kind, copy);
        return new LinkedHashMap<>(copy);
    }

    /** Sets the given fields on the record of that kind with that Id; returns the updated copy, or null if there is none. */
    public synchronized Map<String, String> update(String kind, String id, Map<String, String> changes) {
        for (Map<String, String> record : kinds.getOrDefault(kind, List.of())) {
            if (Objects.equals(record.get("Id"), id)) {
                changes.forEach((k, v) -> {
                    if (v != null) {
                        record.put(k, v);
                    }
                });
                append(kind, record);
                return new LinkedHashMap<>(record);
            }
        }
        return null;
    }

    /** The record's values under the given keys, in that order ("" when absent); a key `out=in` renames field `in` to `out`. */
    public static Map<String, String> pick(Map<String, String> record, String... keys) {
        Map<String, String> picked = new LinkedHashMap<>();
        for (String key : keys) {
            int eq = key.indexOf('=');
            String value = record.get(eq < 0 ? key : key.substring(eq + 1));
            picked.put(eq < 0 ? key : key.substring(0, eq), value == null ? "" : value);
        }
        return picked;
    }

    /** Decodes a Base64 photo (line breaks and a data: prefix allowed) into dataDir/appPhotos; returns its name without extension, "" for none. */
    public String savePhoto(String base64) {
        if (base64 == null || base64.isBlank()) {
            return "";
        }
        byte[] bytes = Base64.getMimeDecoder().decode(base64.substring(base64.indexOf(',') + 1));
        String name = UUID.randomUUID().toString().replace("-", "");
        try {
            Files.write(dataDir.resolve("appPhotos").resolve(name), bytes);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return name;
    }

    /** The bytes of a saved photo, or null. */
    public byte[] photo(String name) {
        Path file = dataDir.resolve("appPhotos").resolve(name);
        try {
            return name.matches("[A-Za-z0-9_-]+") && Files.isRegularFile(file) ? Files.readAllBytes(file) : null;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** Stores the record, replacing the one with the same Id, or appending it (with a new Id when it has none). */
    private void put(String kind, Map<String, String> record) {
        List<Map<String, String>> records = kinds.computeIfAbsent(kind, k -> new ArrayList<>());
        String id = record.computeIfAbsent("Id", k -> String.valueOf(lastId.getOrDefault(kind, 0L) + 1));
        if (id.matches("\\d{1,18}")) {
            lastId.merge(kind, Long.parseLong(id), Math::max);
        }
        for (int i = 0; i < records.size(); i++) {
            if (id.equals(records.get(i).get("Id"))) {
                records.set(i, record);
                return;
            }
        }
        records.add(record);
    }

    private void append(String kind, Map<String, String> record) {
        JsonObject line = new JsonObject();
        line.addProperty("kind", kind);
        line.add("record", JsonParser.parseString(WaterServer.json(record)));
        try (Writer out = Files.newBufferedWriter(log, StandardCharsets.UTF_8, StandardOpenOption.CREATE, StandardOpenOption.APPEND)) {
            out.write(line + "\n");
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
