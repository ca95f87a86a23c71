// Stand-in for the Epona SDK configuration (config.EponaConfig) the app hands to the Epona core at init.
package config;

public class EponaConfig {
}
