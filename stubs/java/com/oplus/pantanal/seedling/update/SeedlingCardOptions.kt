// Stand-in for the seedling card SDK's update options (com.oplus.pantanal.seedling.update.SeedlingCardOptions).
package com.oplus.pantanal.seedling.update

class SeedlingCardOptions(val options: Map<String, Any?> = emptyMap())
