/*
 * Stand-in for the Places SDK's PlacesClient: autocomplete and fetch-place over a small list of
 * Phnom Penh places. Not the real one: places are looked up on Google's servers, and the Places SDK
 * on Maven Central does not resolve.
 */
package com.google.android.libraries.places.api.net;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.android.libraries.places.api.model.AddressComponent;
import com.google.android.libraries.places.api.model.AddressComponents;
import com.google.android.libraries.places.api.model.AutocompletePrediction;
import com.google.android.libraries.places.api.model.Place;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public final class PlacesClient {
    private static final String COUNTRY = "KH";
    private static final Object[][] PLACES = {
        {"pp-royal-palace", "Royal Palace", "Samdach Sothearos Blvd, Phnom Penh, Cambodia", 11.5637, 104.9310},
        {"pp-national-museum", "National Museum of Cambodia", "Street 178, Phnom Penh, Cambodia", 11.5658, 104.9293},
        {"pp-wat-phnom", "Wat Phnom", "Street 96, Phnom Penh, Cambodia", 11.5762, 104.9230},
        {"pp-central-market", "Central Market", "Calmette Street, Phnom Penh, Cambodia", 11.5697, 104.9210},
        {"pp-independence-monument", "Independence Monument", "Norodom Blvd, Phnom Penh, Cambodia", 11.5564, 104.9282},
        {"pp-russian-market", "Russian Market", "Street 155, Tuol Tumpung, Phnom Penh, Cambodia", 11.5467, 104.9180},
        {"pp-tuol-sleng", "Tuol Sleng Genocide Museum", "Street 113, Phnom Penh, Cambodia", 11.5494, 104.9175},
        {"pp-olympic-stadium", "Olympic Stadium", "Charles de Gaulle Blvd, Phnom Penh, Cambodia", 11.5583, 104.9114},
        {"pp-aeon-mall", "Aeon Mall Phnom Penh", "Samdach Sothearos Blvd, Tonle Bassac, Phnom Penh, Cambodia", 11.5500, 104.9333},
        {"pp-airport", "Phnom Penh International Airport", "Russian Federation Blvd, Phnom Penh, Cambodia", 11.5466, 104.8441},
    };

    /**
     * PlacesClient in the Places SDK is an interface got from Places.createClient(context); this
     * stub is a concrete class made with a public no-argument constructor.
     */
    public PlacesClient() {
    }

    public Task<FindAutocompletePredictionsResponse> findAutocompletePredictions(FindAutocompletePredictionsRequest request) {
        List<AutocompletePrediction> predictions = new ArrayList<>();
        String query = request.query == null ? "" : request.query.trim().toLowerCase(Locale.ROOT);
        // Instead of a server lookup, this returns each of the ten fixed places whose name or
        // address contains the trimmed, lower-cased query, and an empty list for a blank query or
        // a country list without KH.
        if (!query.isEmpty() && (request.countries.isEmpty() || request.countries.contains(COUNTRY))) {
            for (Object[] place : PLACES) {
                String name = (String) place[1];
                String address = (String) place[2];
                if (name.toLowerCase(Locale.ROOT).contains(query) || address.toLowerCase(Locale.ROOT).contains(query)) {
                    predictions.add(new AutocompletePrediction((String) place[0], name, address, query));
                }
            }
        }
        return Tasks.forResult(new FindAutocompletePredictionsResponse(predictions));
    }

    public Task<FetchPlaceResponse> fetchPlace(FetchPlaceRequest request) {
        for (Object[] place : PLACES) {
            if (place[0].equals(request.placeId)) {
                List<Place.Field> fields = request.placeFields;
                List<AddressComponent> components = new ArrayList<>();
                for (String part : ((String) place[2]).split(", ")) {
                    components.add(new AddressComponent(part));
                }
                return Tasks.forResult(new FetchPlaceResponse(new Place(
                        fields.contains(Place.Field.NAME) ? (String) place[1] : null,
                        fields.contains(Place.Field.LAT_LNG) ? new LatLng((Double) place[3], (Double) place[4]) : null,
                        fields.contains(Place.Field.ADDRESS_COMPONENTS) ? new AddressComponents(components) : null)));
            }
        }
        return Tasks.forException(new ApiException(new Status(CommonStatusCodes.ERROR, "NOT_FOUND: no place with id " + request.placeId)));
    }
}
