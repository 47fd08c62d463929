/*
 * Lets code name AdModels.MainConfigRes by this shorter alias; both are one type.
 */
package app.config

typealias MainConfigRes = AdModels.MainConfigRes
