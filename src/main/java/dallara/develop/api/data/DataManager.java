/*
 * Declares an empty class with no fields, constructors or methods.
 */
package dallara.develop.api.data;

public class DataManager {

}
