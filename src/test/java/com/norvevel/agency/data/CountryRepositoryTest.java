/*
 * Saves two countries, then checks the lookups. findCountry matches the exact name only in the
 * field for the given language code; getCountryIndex matches the code in any case and falls back
 * to 0.
 */
package com.norvevel.agency.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.norvevel.agency.AppTestSupport;
import com.norvevel.agency.model.country.Country;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CountryRepositoryTest {

    @Test
    public void countriesAreFoundByNameOnlyInTheGivenLanguageAndByCodeInAnyCase() throws Exception {
        // Clears the singleton so only the two countries saved below are known.
        AppTestSupport.resetSingletons();
        List<Country> countries = new Gson().fromJson("[{\"Code2A\":\"IR\",\"NameEn\":\"Iran\",\"NameFa\":\"ایران\",\"NameAr\":\"إيران\"},"
                + "{\"Code2A\":\"TR\",\"NameEn\":\"Turkey\",\"NameFa\":\"ترکیه\",\"NameAr\":\"تركيا\"}]",
                new TypeToken<List<Country>>() {
                }.getType());
        CountryRepository repository = CountryRepository.getInstance();
        repository.saveCountries(countries);

        assertEquals("TR", repository.findCountry("en", "Turkey").getCode2A());
        assertEquals("TR", repository.findCountry("fa", "ترکیه").getCode2A());
        assertEquals("TR", repository.findCountry("ar", "تركيا").getCode2A());
        // A name in another language, a name in other letter case, or an unknown language code all
        // give null.
        assertNull(repository.findCountry("fa", "Turkey"));
        assertNull(repository.findCountry("en", "turkey"));
        assertNull(repository.findCountry("de", "Turkey"));

        // "tr" finds index 1 whatever its case. An empty or unknown code gives 0, the same index
        // as the first country, so 0 alone does not show a miss.
        assertEquals(1, repository.getCountryIndex("tr"));
        assertEquals(0, repository.getCountryIndex(""));
        assertEquals(0, repository.getCountryIndex("DE"));
    }
}
