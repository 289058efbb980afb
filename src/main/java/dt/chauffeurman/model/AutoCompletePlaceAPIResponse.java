/*
 * Mirrors the JSON of a place autocomplete reply. Gson fills the public fields by matching their
 * snake_case names to the JSON keys, so renaming a field breaks its mapping. Each prediction
 * carries its description, place identifiers, terms and the matched spans of the typed input.
 */
package dt.chauffeurman.model;

import com.google.gson.annotations.Expose;

import java.util.List;

public class AutoCompletePlaceAPIResponse {
    @Expose
    public List<Predictions> predictions;

    @Expose
    public String status;

    public static class Predictions {
        /**
         * Returning only the description makes a prediction appear as its place text wherever it
         * is converted to a string.
         */
        @Override
        public String toString() {
            return description;
        }
        @Expose
        public String description;
        @Expose
        public List<MatchedSubstrings> matched_substrings;
        @Expose
        public String reference
                ;

        @Expose
        public String id;
        @Expose
        public StructuredFormatting structured_formatting;
        @Expose
        public String place_id;
        @Expose
        public List<Terms> terms;
        @Expose
        public List<String> types;


        public static class Terms {
            @Expose
            public int offset;
            @Expose
            public String value;
        }

        /**
         * offset and length mark one matched span of the description, so offset 0 with length 3
         * covers its first three characters.
         */
        public static class MatchedSubstrings {
            @Expose
            public int length;

            @Expose
            public int offset;

        }

        public static class StructuredFormatting {
            @Expose
            public String main_text;

            public static class MainTextMatchedSubstrings {
                @Expose
                public int length;
                @Expose
                public int offset;
            }

            @Expose
            public List<MainTextMatchedSubstrings> main_text_matched_substrings;
            @Expose
            public String secondary_text;
        }

    }
}
