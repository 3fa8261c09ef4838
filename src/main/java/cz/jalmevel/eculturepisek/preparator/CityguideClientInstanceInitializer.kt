/*
 * Builds the CityguideClient Retrofit service from a new CityguideClientConfig on every invoke.
 */
package cz.jalmevel.eculturepisek.preparator

/**
 * This helps Kotlin to initialize global instance of CityguideClient object as singleton.
 */
internal object CityguideClientInstanceInitializer: () -> CityguideClient {
    override fun invoke() = CityguideClientConfig().retrofit.create(CityguideClient::class.java)
}
