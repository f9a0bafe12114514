/*
 * Stand-in for the app's REST backend, which can't be had here: the fixed lists it serves — the
 * questionnaire templates, the profile categories with their questions, the products on sale and the
 * sticker catalogue.
 */
package stubs.server

object RestCatalogue {

    const val ALL = "ALL"
    const val OTHER = "OTHER"

    val genders = linkedMapOf("MALE" to "Male", "FEMALE" to "Female", "TRANSGENDER" to "Transgender")

    /** The looking-for keys; they are also the genders of the 360 filter and screening, where ALL means any. */
    val partnerPreferences =
        linkedMapOf("MALE" to "Men", "FEMALE" to "Women", "TRANSGENDER" to "Transgender", ALL to "Everyone")

    /** One list for the PERSONAL, PREFERRED and FULL collections. */
    val religions = linkedMapOf(
        "JEWISH" to "Jewish", "CHRISTIAN" to "Christian", "MUSLIM" to "Muslim", "BUDDHIST" to "Buddhist",
        "HINDU" to "Hindu", "NOT_RELIGIOUS" to "Not religious", OTHER to "Other"
    )

    val religionCollections = setOf("PERSONAL", "PREFERRED", "FULL")

    val relationships = linkedMapOf(
        "SINGLE" to "Single", "DIVORCED" to "Divorced", "SEPARATED" to "Separated", "WIDOWED" to "Widowed"
    )

    val educations = linkedMapOf(
        "HIGH_SCHOOL" to "High school", "COLLEGE" to "College", "BACHELOR" to "Bachelor's degree",
        "MASTER" to "Master's degree", "DOCTORATE" to "Doctorate"
    )

    val personalities = linkedMapOf(
        "INTROVERT" to "Introvert", "EXTROVERT" to "Extrovert", "AMBIVERT" to "Somewhere in between"
    )

    val occupations = linkedMapOf(
        "STUDENT" to "Student", "EMPLOYEE" to "Employee", "SELF_EMPLOYED" to "Self-employed",
        "MANAGER" to "Manager", "NOT_WORKING" to "Not working", "RETIRED" to "Retired"
    )

    /** type is CHECK (any number of answers), RADIO (one answer) or SLIDER (one number, in cm). */
    class Question(val key: String, val text: String, val type: String, val answers: Map<String, String>)

    class Category(val key: String, val name: String, val color: Int, val questions: List<Question>)

    val categories = listOf(
        Category(
            "LIFESTYLE", "Lifestyle", 0x42A5F5, listOf(
                Question(
                    "SMOKING", "Do you smoke?", "RADIO",
                    linkedMapOf(
                        "SMOKING_NEVER" to "Never", "SMOKING_SOMETIMES" to "Sometimes", "SMOKING_OFTEN" to "Often"
                    )
                ),
                Question(
                    "DRINKING", "Do you drink?", "RADIO",
                    linkedMapOf(
                        "DRINKING_NEVER" to "Never", "DRINKING_SOCIALLY" to "Socially", "DRINKING_OFTEN" to "Often"
                    )
                ),
                Question(
                    "HOBBIES", "What do you like to do?", "CHECK",
                    linkedMapOf(
                        "HOBBY_SPORT" to "Sport", "HOBBY_MUSIC" to "Music", "HOBBY_TRAVEL" to "Travel",
                        "HOBBY_READING" to "Reading", "HOBBY_COOKING" to "Cooking"
                    )
                )
            )
        ),
        Category(
            "PARTNER", "My ideal partner", 0xEC407A, listOf(
                Question("PARTNER_HEIGHT", "Partner's height", "SLIDER", emptyMap()),
                Question(
                    "PARTNER_CHILDREN", "Children", "RADIO",
                    linkedMapOf(
                        "CHILDREN_WANTED" to "Wants children", "CHILDREN_HAS" to "Has children",
                        "CHILDREN_NOT_WANTED" to "Doesn't want children"
                    )
                )
            )
        )
    )

    /** days is the subscription period; tokens is what a TOKENS product adds to the balance. */
    class Product(
        val sku: String,
        val skuAlias: String,
        val productType: String,
        val title: String,
        val description: String,
        val days: Int,
        val tokens: Int
    )

    const val BILLING_SYSTEM = "GOOGLE_PLAY"

    private const val SUBSCRIPTION = "RENEWAL_SUBSCRIPTION"

    val products = listOf(
        Product("gold_month", "GOLD_MONTH", SUBSCRIPTION, "Gold, 1 month", "Chat with everyone", 30, 0),
        Product("gold_three_months", "GOLD_THREE_MONTHS", SUBSCRIPTION, "Gold, 3 months", "Chat with everyone", 90, 0),
        Product("tokens_ten", "TOKENS_TEN", "TOKENS", "10 tokens", "Unlock chats one by one", 0, 10)
    )

    fun product(sku: String?): Product? = products.firstOrNull { it.sku.equals(sku, ignoreCase = true) }

    /** What unlocking one chat costs. */
    const val UNLOCK_PRICE_TOKENS = 1

    /** Sticker ids are 1 to the size of this list; each sticker is drawn as a circle of its colour. */
    val stickerColors = listOf(0xFFCA28, 0xEF5350, 0x66BB6A, 0x42A5F5, 0xAB47BC, 0xFF7043)
}
