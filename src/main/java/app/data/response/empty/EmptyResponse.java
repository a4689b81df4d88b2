/*
 * A type with no fields or methods; each instance carries no data.
 */
package app.data.response.empty;

public class EmptyResponse {
}
