/*
 * Only holds the NewsApi; it has no methods of its own.
 */
package app.widget

import app.api.NewsApi

class NewsRepository(val newsApi: NewsApi) {

}
