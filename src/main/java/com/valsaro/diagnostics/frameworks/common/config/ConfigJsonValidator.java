/*
 * Validates a raw configuration JSON string against JSON Schema files using the networknt
 * validator. The constructor first copies the bundled schemas asset folder into the app's files
 * directory, so schemas can be loaded from disk. validateJson(String) checks the whole document
 * against diagnostics.json. Only if that check fails does it check each feature against its own
 * schema under schemas/features, and for the dd feature it goes on to check backgroundDiagnostics
 * and each test, collecting messages for getErrors(). The schemasDir and schema fields are shared
 * state: each lookup reads schemasDir, and each node check uses whatever schema was loaded last.
 */
package com.valsaro.diagnostics.frameworks.common.config;

import android.content.Context;
import android.content.res.AssetManager;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.networknt.schema.JsonSchema;
import com.networknt.schema.JsonSchemaFactory;
import com.networknt.schema.ValidationMessage;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.util.Set;

import timber.log.Timber;

public class ConfigJsonValidator {
    /**
     * Directory that schema file names are resolved against; validateJson(String) moves it into
     * subfolders while walking features and restores it in its finally block.
     */
    private File schemasDir;
    /**
     * Schema loaded most recently by getSchemaObject; the node check validates against this, so it
     * must be set right before each check.
     */
    private JsonSchema schema;
    /**
     * Validation messages gathered across calls; it stays null until the first appended set, and
     * nothing in this class clears it, so it grows over the instance's lifetime.
     */
    private Set<ValidationMessage> errors;

    private static final String DD_JSON = "dd.json";
    private static final String JSON_EXT = ".json";
    private static final String TEST_NO_PARAMS_JSON = "test_no_params.json";
    private static final String SCHEMAS_DIRECTORY = "schemas";
    private static final String CONFIG_SCHEMA = "diagnostics.json";
    private static final String DD_TESTS = "tests";
    private static final String DD = "dd";
    private static final String BACKGROUND_DIAGNOSTICS = "backgroundDiagnostics";
    private static final String FEATURES = "features";
    private static final String FEATURE_PARAMETERS = "parameters";
    private static final String FEATURE_NAME = "name";
    private static final String FEATURE_CONFIGURATION = "configuration";
    private static final String TEST_ID = "id";
    /**
     * Token inside the copied schema files that copyFile replaces with the copy's own file URL.
     */
    private static final String PATH_PLACE_HOLDER = "##";

    public ConfigJsonValidator(Context context) {
        AssetManager assets = context.getAssets();
        File filesDir = context.getFilesDir();
        this.schemasDir = new File(filesDir, SCHEMAS_DIRECTORY);
        // The copy result is not checked; if copying fails, later lookups find no file and
        // getSchemaObject returns null.
        copyAssetFolder(assets, SCHEMAS_DIRECTORY, schemasDir.getPath());
    }

    /**
     * The first set is stored by reference, and later sets are added into that same set.
     */
    private void addErrors(Set<ValidationMessage> errors) {
        if (this.errors == null) {
            this.errors = errors;
        } else {
            this.errors.addAll(errors);
        }
    }

    /**
     * Copies Asset files from the folder to the app's files directory so that they can be accessed as file using toURI()
     * NOTE: Schema files had references to other json files with the same folder so JsonSchemaFactory
     * needs to get the schema files as a java.net.URL using datumFile.toURI().toURL().
     * If they are in assets folder, toURI().toURL() will not work throwing FileNotFoundException,
     * so these assets are copied into the files directory from where they can be accessed using toURI.
     *
     * @param assets          the assets for the application context.
     * @param sourcePath      the source path.
     * @param destinationPath the destination path.
     * @return true when succeeded copying files.
     */
    private boolean copyAssetFolder(AssetManager assets, String sourcePath, String destinationPath) {

        boolean success = false;
        try {

            // Listing failures throw IOException, which the catch below turns into a false result.
            String[] assetFiles = assets.list(sourcePath);

            new File(destinationPath).mkdirs();
            boolean allCopied = true;
            for (String assetFile : assetFiles) {

                // Names containing a dot are copied as files and others are recursed into as
                // folders, e.g. "diagnostics.json" is copied while "features" is walked. The
                // non-short-circuit & keeps copying every remaining entry after a failure while
                // still recording it.
                allCopied = allCopied & ((assetFile.contains(".")) ?
                        copyAsset(assets, sourcePath + "/" + assetFile, destinationPath + "/" + assetFile) :
                        copyAssetFolder(assets, sourcePath + "/" + assetFile, destinationPath + "/" + assetFile));
            }
            // An empty folder copies nothing and yields true.
            success = allCopied;
        } catch (Exception ex) {
            Timber.e(ex);
        }
        return success;
    }

    /**
     * Copies file from assets to internal storage.
     *
     * @param assetManager    the assets for the application context.
     * @param sourcePath      the source path.
     * @param destinationPath the destination path.
     * @return true when succeeded copying file.
     */
    private boolean copyAsset(AssetManager assetManager, String sourcePath, String destinationPath) {
        InputStream in;
        Boolean success = false;
        try {
            in = assetManager.open(sourcePath);

            File outFile = new File(destinationPath);
            // createNewFile returns false when the file already exists; that is only logged,
            // because the FileOutputStream below overwrites the content anyway.
            Timber.i("File created: %S", outFile.createNewFile());

            OutputStream out = new FileOutputStream(destinationPath);
            // File URL of the destination, substituted for every placeholder in this file's text.
            String realFilePath = outFile.toURI().toURL().toString();
            copyFile(in, out, realFilePath);
            in.close();
            out.flush();
            out.close();
            success = true;
        } catch (Exception e) {
            success = false;
            Timber.e(e);
        }
        return success;
    }

    /**
     * @param in  the input stream.
     * @param out the output stream.
     * @param url the url path for the file to be replaced in input stream.
     * @throws IOException on inability to read file from stream.
     */
    private void copyFile(InputStream in, OutputStream out, String url) throws IOException {
        // Uses the platform default charset; lines are written back without terminators, so the
        // copy is the input lines joined together.
        BufferedReader reader = new BufferedReader(new InputStreamReader(in));
        BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(out));
        String line = reader.readLine();
        while (line != null) {
            // Example: a line containing "##" gets the destination's file URL at that spot.
            writer.write(line.replace(PATH_PLACE_HOLDER, url));
            line = reader.readLine();
        }
        writer.close();
        reader.close();
    }

    /**
     * Returns null when the file is missing under the current schemasDir; otherwise builds a
     * schema from the file's stream.
     */
    private JsonSchema getSchemaObject(String schemaType) {
        JsonSchane:
        {
            JsonSchemaFactory schemaFactory = JsonSchemaFactory.getInstance();
            File datumFile = new File(this.schemasDir, schemaType);
            if (datumFile.exists()) {
                FileInputStream fs = null;
                try {
                    fs = new FileInputStream(datumFile);
                } catch (FileNotFoundException e) {
                    // this won't happen since the existence is validated above.
                    Timber.e(e);
                }

                return schemaFactory.getSchema(fs);
            } else
                break JsonSchane;
        }
        return null;
    }

    /**
     * Checks each element of the tests array against a per-test schema and appends its messages.
     * It narrows schemasDir into a tests subfolder, relying on the caller's finally to restore it.
     * Tests without a matching schema file are skipped and count as valid.
     */
    private Boolean validateDeviceDiagnosticsJson(JsonNode jsonNode) {
        Boolean ret = true;
        JsonNode diagnosticsNode = jsonNode.get(DD_TESTS);
        // If tests is absent, get returns null and size() throws NullPointerException.
        int size = diagnosticsNode.size();
        schemasDir = new File(schemasDir, DD_TESTS);
        for (int i = 0; i < size; i++) {
            JsonNode nodeDatum = diagnosticsNode.get(i);
            String test_id = nodeDatum.get(TEST_ID).asText();
            // Example: id "net.speed" with parameters looks up "net_speed.json"; any test without
            // parameters uses test_no_params.json.
            String fileName = nodeDatum.get(FEATURE_PARAMETERS) != null
                    ? test_id.replace(".", "_") + JSON_EXT
                    : TEST_NO_PARAMS_JSON;
            this.schema = getSchemaObject(fileName);
            if (this.schema != null) {
                Boolean result = validateJson(nodeDatum, true);
                // The result is computed before &&, so every test is validated even after one
                // fails.
                ret = ret && result;
            }
        }
        return ret;
    }

    /**
     * A null node counts as invalid and adds no messages.
     */
    private boolean validateJson(JsonNode configJsonNode, Boolean appendErrors) {
        if (configJsonNode == null) {
            return false;
        }
        Set<ValidationMessage> msgSet = this.schema.validate(configJsonNode);
        Boolean validationResult = msgSet.isEmpty() ? true : false;
        if (appendErrors) {
            addErrors(msgSet);
        }
        return validationResult;
    }

    /**
     * Falls back to a generic message when nothing was appended, e.g. after a parse failure or
     * when only the top-level check ran.
     */
    public String getErrors() {
        if (this.errors != null && this.errors.size() > 0) {
            return this.errors.toString();
        }
        return "the given raw config is invalid.";
    }

    /**
     * Returns only the top-level result; the feature checks below add detail messages but never
     * change it.
     */
    public boolean validateJson(String rawConfigJson) {
        Timber.i("validating Json.");
        boolean validationResult = true;
        // Saved so the finally block can undo the deeper folders set during the feature and dd
        // walks.
        File topSchemasDir = schemasDir;
        try {
            ObjectMapper mapper = new ObjectMapper();
            JsonNode configJsonNode = mapper.readTree(rawConfigJson);
            schema = getSchemaObject(CONFIG_SCHEMA);
            // Top-level messages are not appended, so getErrors reports only feature-level detail.
            validationResult = validateJson(configJsonNode, false);
            // A config that passes the top-level schema skips all feature checks.
            if (!validationResult) {
                //Schemas directory - features
                //Feature schemas - Gather all schemas
                schemasDir = new File(schemasDir, FEATURES);
                if (configJsonNode != null) {
                    JsonNode featuresNode = configJsonNode.get(FEATURES);
                    if (featuresNode != null) {
                        int size = featuresNode.size();
                        for (int i = 0; i < size; i++) {
                            JsonNode nodeDatum = featuresNode.get(i);
                            if (nodeDatum != null) {
                                JsonNode f_name = nodeDatum.get(FEATURE_NAME);
                                String text = (f_name != null) ? f_name.asText() : "";
                                // Example: name "device-info" becomes "device_info.json"; a
                                // missing name is looked up as ".json".
                                String name = text.replace("-", "_") + JSON_EXT;
                                schema = getSchemaObject(name);
                                if (schema != null) {
                                    // The dd feature's own messages are not appended; on failure,
                                    // its backgroundDiagnostics and tests are checked separately
                                    // instead. The comparison ignores case, so "DD" also matches.
                                    Boolean isDD = name.equalsIgnoreCase(DD_JSON);
                                    // Feature results only collect errors; the overall result stays as computed above
                                    boolean featureResult = validateJson(nodeDatum, !isDD);

                                    if (!featureResult && isDD) {
                                        JsonNode configurationNode = nodeDatum.get(FEATURE_CONFIGURATION);
                                        JsonNode backgroundDiagnosticsNode = configurationNode.get(BACKGROUND_DIAGNOSTICS);
                                        // schemasDir becomes features/dd here, and
                                        // validateDeviceDiagnosticsJson then moves it to
                                        // features/dd/tests.
                                        schemasDir = new File(schemasDir, DD);
                                        schema = getSchemaObject(BACKGROUND_DIAGNOSTICS + JSON_EXT);
                                        if (schema != null) {
                                            validateJson(backgroundDiagnosticsNode, true);
                                            // Tests are only checked when the
                                            // backgroundDiagnostics schema exists.
                                            validateDeviceDiagnosticsJson(configurationNode);
                                        }
                                    }
                                }
                            } else {
                                Timber.i("Feature Json Object is Null. So, ignoring the Json validation for this feature.");
                            }
                        }
                    } else {
                        Timber.i("Features Json Object is null. So, ignoring the json as it doesn't contain any features.");
                    }
                } else {
                    Timber.i("JsonNode is null. ignoring the Json for validation as it is null.");
                }
            }
        } catch (IOException ex) {
            Timber.e(ex);
            validationResult = false;
        } finally {
            schemasDir = topSchemasDir;
        }
        return validationResult;
    }

}
