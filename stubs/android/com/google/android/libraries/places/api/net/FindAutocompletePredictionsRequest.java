/*
 * Stand-in for the Places SDK's FindAutocompletePredictionsRequest. Not the real one: places are
 * looked up on Google's servers, and the Places SDK on Maven Central does not resolve.
 */
package com.google.android.libraries.places.api.net;

import com.google.android.libraries.places.api.model.TypeFilter;
import java.util.Collections;
import java.util.List;

public final class FindAutocompletePredictionsRequest {
    final String query;
    final List<String> countries;

    private FindAutocompletePredictionsRequest(Builder builder) {
        query = builder.query;
        countries = builder.countries;
    }

    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        private String query;
        private List<String> countries = Collections.emptyList();

        /**
         * Ignored here; the real request limits results to that place type.
         */
        public Builder setTypeFilter(TypeFilter typeFilter) {
            return this;
        }

        public Builder setQuery(String query) {
            this.query = query;
            return this;
        }

        public Builder setCountries(List<String> countries) {
            this.countries = countries;
            return this;
        }

        public FindAutocompletePredictionsRequest build() {
            return new FindAutocompletePredictionsRequest(this);
        }
    }
}
