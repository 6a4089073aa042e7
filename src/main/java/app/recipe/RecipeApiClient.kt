/*
 * Builds the RecipesApiService proxy once, when this object is first accessed, from retrofitModule
 * with a RequestInterceptor and getHost() as the base URL.
 */
package app.recipe

import app.config.device.RequestInterceptor
import app.executor.Singleton
import app.network.ApiConfig
import com.ka.recipe.api.RecipesApiService

object RecipeApiClient : ApiConfig() {

    val retrofitService: RecipesApiService = Singleton.retrofitModule
            .addInterceptor(RequestInterceptor())
            .baseUrl(getHost())
            .withDefaults()
            .build()
            .create(RecipesApiService::class.java)
}
