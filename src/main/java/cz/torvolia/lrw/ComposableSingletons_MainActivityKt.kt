package cz.torvolia.lrw

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance

// Stateless composable lambdas of MainActivity, each created once and shared by key.
@Suppress("UNCHECKED_CAST")
object `ComposableSingletons$MainActivityKt` {
    /**
     * The first argument is the group key the Compose runtime uses to identify this content when
     * it matches groups and restores remembered state. Changing a key makes the runtime treat the
     * content as new, so state remembered inside it is discarded. Keys may be any Int, including
     * negatives; they are not indexes.
     */
    internal val lambda_1: (Composer?, Int) -> Unit = composableLambdaInstance(1106746600, false, MainActivityLambda1.INSTANCE) as (Composer?, Int) -> Unit

    /**
     * The field numbers and the MainActivityLambda numbers do not line up. For example, lambda_2
     * holds MainActivityLambda15 and lambda_3 holds MainActivityLambda26. Each field is bound to
     * its block by this line alone. Renumbering either side without moving the pair would silently
     * swap the content shown at a call site.
     */
    internal val lambda_2: (Composer?, Int) -> Unit = composableLambdaInstance(-618261341, false, MainActivityLambda15.INSTANCE) as (Composer?, Int) -> Unit

    internal val lambda_3: (Composer?, Int) -> Unit = composableLambdaInstance(151045160, false, MainActivityLambda26.INSTANCE) as (Composer?, Int) -> Unit

    internal val lambda_4: (Composer?, Int) -> Unit = composableLambdaInstance(312175125, false, MainActivityLambda37.INSTANCE) as (Composer?, Int) -> Unit

    internal val lambda_5: (Composer?, Int) -> Unit = composableLambdaInstance(-1412832816, false, MainActivityLambda48.INSTANCE) as (Composer?, Int) -> Unit

    internal val lambda_6: (Composer?, Int) -> Unit = composableLambdaInstance(-643526315, false, MainActivityLambda59.INSTANCE) as (Composer?, Int) -> Unit

    /**
     * Function3<LazyItemScope, Composer?, Int, Unit> is a content lambda whose receiver comes
     * first, here a LazyItemScope. Only a lazy list or grid item slot can supply that receiver.
     * Such a field fits an item content parameter and cannot be passed where plain () -> Unit
     * content is expected.
     */
    internal val lambda_7: Function3<LazyItemScope, Composer?, Int, Unit> = composableLambdaInstance(981818581, false, MainActivityLambda70.INSTANCE) as Function3<LazyItemScope, Composer?, Int, Unit>

    internal val lambda_8: Function3<LazyItemScope, Composer?, Int, Unit> = composableLambdaInstance(-1723001078, false, MainActivityLambda81.INSTANCE) as Function3<LazyItemScope, Composer?, Int, Unit>

    /**
     * The RowScope receiver ties this content to slots typed RowScope.() -> Unit. Inside them,
     * modifiers such as weight and vertical alignment resolve against the enclosing row.
     */
    internal val lambda_9: Function3<RowScope, Composer?, Int, Unit> = composableLambdaInstance(719624132, false, MainActivityLambda92.INSTANCE) as Function3<RowScope, Composer?, Int, Unit>

    /**
     * MainActivityLambda2 appears here rather than next to MainActivityLambda1. Field order
     * follows declaration order in this object, not the block numbering. Moving the line changes
     * only when, during initialisation, this instance is created.
     */
    internal val lambda_10: Function3<RowScope, Composer?, Int, Unit> = composableLambdaInstance(-163811784, false, MainActivityLambda2.INSTANCE) as Function3<RowScope, Composer?, Int, Unit>

    internal val lambda_11: (Composer?, Int) -> Unit = composableLambdaInstance(1349097124, false, MainActivityLambda6.INSTANCE) as (Composer?, Int) -> Unit

    internal val lambda_12: (Composer?, Int) -> Unit = composableLambdaInstance(936318715, false, MainActivityLambda7.INSTANCE) as (Composer?, Int) -> Unit

    internal val lambda_13: Function3<LazyItemScope, Composer?, Int, Unit> = composableLambdaInstance(601565362, false, MainActivityLambda8.INSTANCE) as Function3<LazyItemScope, Composer?, Int, Unit>

    internal val lambda_14: Function3<LazyItemScope, Composer?, Int, Unit> = composableLambdaInstance(-929575093, false, MainActivityLambda9.INSTANCE) as Function3<LazyItemScope, Composer?, Int, Unit>

    internal val lambda_15: Function3<LazyItemScope, Composer?, Int, Unit> = composableLambdaInstance(-742970200, false, MainActivityLambda10.INSTANCE) as Function3<LazyItemScope, Composer?, Int, Unit>

    internal val lambda_16: Function3<LazyItemScope, Composer?, Int, Unit> = composableLambdaInstance(-836652654, false, MainActivityLambda11.INSTANCE) as Function3<LazyItemScope, Composer?, Int, Unit>

    internal val lambda_17: Function3<LazyItemScope, Composer?, Int, Unit> = composableLambdaInstance(36655093, false, MainActivityLambda12.INSTANCE) as Function3<LazyItemScope, Composer?, Int, Unit>

    internal val lambda_18: Function3<LazyItemScope, Composer?, Int, Unit> = composableLambdaInstance(841320725, false, MainActivityLambda13.INSTANCE) as Function3<LazyItemScope, Composer?, Int, Unit>

    /**
     * The ColumnScope receiver means this content can use column-only modifiers, such as weight
     * and horizontal alignment. It must be passed to a slot typed ColumnScope.() -> Unit.
     */
    internal val lambda_19: Function3<ColumnScope, Composer?, Int, Unit> = composableLambdaInstance(1636238244, false, MainActivityLambda14.INSTANCE) as Function3<ColumnScope, Composer?, Int, Unit>

    internal val lambda_20: Function3<LazyItemScope, Composer?, Int, Unit> = composableLambdaInstance(161206236, false, MainActivityLambda16.INSTANCE) as Function3<LazyItemScope, Composer?, Int, Unit>

    internal val lambda_21: Function3<LazyItemScope, Composer?, Int, Unit> = composableLambdaInstance(-1661981027, false, MainActivityLambda17.INSTANCE) as Function3<LazyItemScope, Composer?, Int, Unit>

    internal val lambda_22: Function3<RowScope, Composer?, Int, Unit> = composableLambdaInstance(-1256394032, false, MainActivityLambda18.INSTANCE) as Function3<RowScope, Composer?, Int, Unit>

    internal val lambda_23: Function3<LazyItemScope, Composer?, Int, Unit> = composableLambdaInstance(-364795487, false, MainActivityLambda19.INSTANCE) as Function3<LazyItemScope, Composer?, Int, Unit>

    internal val lambda_24: Function3<LazyItemScope, Composer?, Int, Unit> = composableLambdaInstance(538219987, false, MainActivityLambda20.INSTANCE) as Function3<LazyItemScope, Composer?, Int, Unit>

    internal val lambda_25: Function3<LazyItemScope, Composer?, Int, Unit> = composableLambdaInstance(1051479128, false, MainActivityLambda21.INSTANCE) as Function3<LazyItemScope, Composer?, Int, Unit>

    internal val lambda_26: Function3<LazyItemScope, Composer?, Int, Unit> = composableLambdaInstance(2101019831, false, MainActivityLambda22.INSTANCE) as Function3<LazyItemScope, Composer?, Int, Unit>

    internal val lambda_27: Function3<LazyItemScope, Composer?, Int, Unit> = composableLambdaInstance(-713120333, false, MainActivityLambda23.INSTANCE) as Function3<LazyItemScope, Composer?, Int, Unit>

    internal val lambda_28: Function3<LazyItemScope, Composer?, Int, Unit> = composableLambdaInstance(-1597856140, false, MainActivityLambda24.INSTANCE) as Function3<LazyItemScope, Composer?, Int, Unit>

    internal val lambda_29: (Composer?, Int) -> Unit = composableLambdaInstance(-867490014, false, MainActivityLambda25.INSTANCE) as (Composer?, Int) -> Unit

    internal val lambda_30: (Composer?, Int) -> Unit = composableLambdaInstance(390237913, false, MainActivityLambda27.INSTANCE) as (Composer?, Int) -> Unit

    internal val lambda_31: Function3<RowScope, Composer?, Int, Unit> = composableLambdaInstance(296111216, false, MainActivityLambda28.INSTANCE) as Function3<RowScope, Composer?, Int, Unit>

    internal val lambda_32: Function3<RowScope, Composer?, Int, Unit> = composableLambdaInstance(-1576970407, false, MainActivityLambda29.INSTANCE) as Function3<RowScope, Composer?, Int, Unit>

    internal val lambda_33: Function3<LazyItemScope, Composer?, Int, Unit> = composableLambdaInstance(1576147256, false, MainActivityLambda30.INSTANCE) as Function3<LazyItemScope, Composer?, Int, Unit>

    internal val lambda_34: Function3<LazyItemScope, Composer?, Int, Unit> = composableLambdaInstance(872535805, false, MainActivityLambda31.INSTANCE) as Function3<LazyItemScope, Composer?, Int, Unit>

    internal val lambda_35: Function3<LazyItemScope, Composer?, Int, Unit> = composableLambdaInstance(1606629660, false, MainActivityLambda32.INSTANCE) as Function3<LazyItemScope, Composer?, Int, Unit>

    internal val lambda_36: Function3<LazyItemScope, Composer?, Int, Unit> = composableLambdaInstance(274408440, false, MainActivityLambda33.INSTANCE) as Function3<LazyItemScope, Composer?, Int, Unit>

    internal val lambda_37: Function3<RowScope, Composer?, Int, Unit> = composableLambdaInstance(1666989647, false, MainActivityLambda34.INSTANCE) as Function3<RowScope, Composer?, Int, Unit>

    internal val lambda_38: Function3<LazyItemScope, Composer?, Int, Unit> = composableLambdaInstance(1516990962, false, MainActivityLambda35.INSTANCE) as Function3<LazyItemScope, Composer?, Int, Unit>

    internal val lambda_39: Function3<LazyItemScope, Composer?, Int, Unit> = composableLambdaInstance(30886861, false, MainActivityLambda36.INSTANCE) as Function3<LazyItemScope, Composer?, Int, Unit>

    internal val lambda_40: Function3<LazyItemScope, Composer?, Int, Unit> = composableLambdaInstance(687494958, false, MainActivityLambda38.INSTANCE) as Function3<LazyItemScope, Composer?, Int, Unit>

    internal val lambda_41: Function3<LazyItemScope, Composer?, Int, Unit> = composableLambdaInstance(880426159, false, MainActivityLambda39.INSTANCE) as Function3<LazyItemScope, Composer?, Int, Unit>

    internal val lambda_42: Function3<LazyItemScope, Composer?, Int, Unit> = composableLambdaInstance(1073357360, false, MainActivityLambda40.INSTANCE) as Function3<LazyItemScope, Composer?, Int, Unit>

    internal val lambda_43: Function3<LazyItemScope, Composer?, Int, Unit> = composableLambdaInstance(1266288561, false, MainActivityLambda41.INSTANCE) as Function3<LazyItemScope, Composer?, Int, Unit>

    internal val lambda_44: Function3<LazyItemScope, Composer?, Int, Unit> = composableLambdaInstance(1800907460, false, MainActivityLambda42.INSTANCE) as Function3<LazyItemScope, Composer?, Int, Unit>

    internal val lambda_45: Function3<LazyItemScope, Composer?, Int, Unit> = composableLambdaInstance(-1998991539, false, MainActivityLambda43.INSTANCE) as Function3<LazyItemScope, Composer?, Int, Unit>

    /**
     * This is a ColumnScope content lambda, like lambda_19, so the same receiver rule applies.
     */
    internal val lambda_46: Function3<ColumnScope, Composer?, Int, Unit> = composableLambdaInstance(-297299994, false, MainActivityLambda44.INSTANCE) as Function3<ColumnScope, Composer?, Int, Unit>

    internal val lambda_47: Function3<LazyItemScope, Composer?, Int, Unit> = composableLambdaInstance(497878838, false, MainActivityLambda45.INSTANCE) as Function3<LazyItemScope, Composer?, Int, Unit>

    internal val lambda_48: Function3<LazyItemScope, Composer?, Int, Unit> = composableLambdaInstance(1364606894, false, MainActivityLambda46.INSTANCE) as Function3<LazyItemScope, Composer?, Int, Unit>

    internal val lambda_49: Function3<LazyItemScope, Composer?, Int, Unit> = composableLambdaInstance(-1606338937, false, MainActivityLambda47.INSTANCE) as Function3<LazyItemScope, Composer?, Int, Unit>

    internal val lambda_50: Function3<RowScope, Composer?, Int, Unit> = composableLambdaInstance(-1122183272, false, MainActivityLambda49.INSTANCE) as Function3<RowScope, Composer?, Int, Unit>

    internal val lambda_51: Function3<LazyItemScope, Composer?, Int, Unit> = composableLambdaInstance(-1519443889, false, MainActivityLambda50.INSTANCE) as Function3<LazyItemScope, Composer?, Int, Unit>

    internal val lambda_52: Function3<LazyItemScope, Composer?, Int, Unit> = composableLambdaInstance(-1651767634, false, MainActivityLambda51.INSTANCE) as Function3<LazyItemScope, Composer?, Int, Unit>

    internal val lambda_53: Function3<LazyItemScope, Composer?, Int, Unit> = composableLambdaInstance(-1752663810, false, MainActivityLambda52.INSTANCE) as Function3<LazyItemScope, Composer?, Int, Unit>

    internal val lambda_54: Function3<LazyItemScope, Composer?, Int, Unit> = composableLambdaInstance(-348779325, false, MainActivityLambda53.INSTANCE) as Function3<LazyItemScope, Composer?, Int, Unit>

    internal val lambda_55: Function3<RowScope, Composer?, Int, Unit> = composableLambdaInstance(154843919, false, MainActivityLambda54.INSTANCE) as Function3<RowScope, Composer?, Int, Unit>

    internal val lambda_56: Function3<RowScope, Composer?, Int, Unit> = composableLambdaInstance(1420708733, false, MainActivityLambda55.INSTANCE) as Function3<RowScope, Composer?, Int, Unit>

    internal val lambda_57: Function3<LazyItemScope, Composer?, Int, Unit> = composableLambdaInstance(501644662, false, MainActivityLambda56.INSTANCE) as Function3<LazyItemScope, Composer?, Int, Unit>

    internal val lambda_58: Function3<LazyItemScope, Composer?, Int, Unit> = composableLambdaInstance(921140433, false, MainActivityLambda57.INSTANCE) as Function3<LazyItemScope, Composer?, Int, Unit>

    internal val lambda_59: Function3<LazyItemScope, Composer?, Int, Unit> = composableLambdaInstance(-1694607029, false, MainActivityLambda58.INSTANCE) as Function3<LazyItemScope, Composer?, Int, Unit>

    /**
     * This is a ColumnScope content lambda, like lambda_19 and lambda_46. It needs a slot typed
     * ColumnScope.() -> Unit.
     */
    internal val lambda_60: Function3<ColumnScope, Composer?, Int, Unit> = composableLambdaInstance(9377477, false, MainActivityLambda60.INSTANCE) as Function3<ColumnScope, Composer?, Int, Unit>

    internal val lambda_61: Function3<LazyItemScope, Composer?, Int, Unit> = composableLambdaInstance(-358067885, false, MainActivityLambda61.INSTANCE) as Function3<LazyItemScope, Composer?, Int, Unit>

    internal val lambda_62: Function3<LazyItemScope, Composer?, Int, Unit> = composableLambdaInstance(55065959, false, MainActivityLambda62.INSTANCE) as Function3<LazyItemScope, Composer?, Int, Unit>

    internal val lambda_63: Function3<LazyItemScope, Composer?, Int, Unit> = composableLambdaInstance(-234577712, false, MainActivityLambda63.INSTANCE) as Function3<LazyItemScope, Composer?, Int, Unit>

    internal val lambda_64: Function3<LazyItemScope, Composer?, Int, Unit> = composableLambdaInstance(-1481076140, false, MainActivityLambda64.INSTANCE) as Function3<LazyItemScope, Composer?, Int, Unit>

    internal val lambda_65: Function3<LazyItemScope, Composer?, Int, Unit> = composableLambdaInstance(-627576657, false, MainActivityLambda65.INSTANCE) as Function3<LazyItemScope, Composer?, Int, Unit>

    internal val lambda_66: Function3<LazyItemScope, Composer?, Int, Unit> = composableLambdaInstance(-1020575602, false, MainActivityLambda66.INSTANCE) as Function3<LazyItemScope, Composer?, Int, Unit>

    internal val lambda_67: Function3<LazyItemScope, Composer?, Int, Unit> = composableLambdaInstance(2027893266, false, MainActivityLambda67.INSTANCE) as Function3<LazyItemScope, Composer?, Int, Unit>

    internal val lambda_68: Function3<LazyItemScope, Composer?, Int, Unit> = composableLambdaInstance(-1413574547, false, MainActivityLambda68.INSTANCE) as Function3<LazyItemScope, Composer?, Int, Unit>

    internal val lambda_69: Function3<LazyItemScope, Composer?, Int, Unit> = composableLambdaInstance(-1493643804, false, MainActivityLambda69.INSTANCE) as Function3<LazyItemScope, Composer?, Int, Unit>

    internal val lambda_70: Function3<LazyItemScope, Composer?, Int, Unit> = composableLambdaInstance(-1367893431, false, MainActivityLambda71.INSTANCE) as Function3<LazyItemScope, Composer?, Int, Unit>

    internal val lambda_71: Function3<LazyItemScope, Composer?, Int, Unit> = composableLambdaInstance(698869989, false, MainActivityLambda72.INSTANCE) as Function3<LazyItemScope, Composer?, Int, Unit>

    internal val lambda_72: Function3<LazyItemScope, Composer?, Int, Unit> = composableLambdaInstance(-1403583514, false, MainActivityLambda73.INSTANCE) as Function3<LazyItemScope, Composer?, Int, Unit>

    internal val lambda_73: Function3<LazyItemScope, Composer?, Int, Unit> = composableLambdaInstance(1702395914, false, MainActivityLambda74.INSTANCE) as Function3<LazyItemScope, Composer?, Int, Unit>

    internal val lambda_74: Function3<LazyItemScope, Composer?, Int, Unit> = composableLambdaInstance(-873125791, false, MainActivityLambda75.INSTANCE) as Function3<LazyItemScope, Composer?, Int, Unit>

    internal val lambda_75: Function3<RowScope, Composer?, Int, Unit> = composableLambdaInstance(244263230, false, MainActivityLambda76.INSTANCE) as Function3<RowScope, Composer?, Int, Unit>

    internal val lambda_76: Function3<RowScope, Composer?, Int, Unit> = composableLambdaInstance(607729728, false, MainActivityLambda77.INSTANCE) as Function3<RowScope, Composer?, Int, Unit>

    internal val lambda_77: (Composer?, Int) -> Unit = composableLambdaInstance(-1390939310, false, MainActivityLambda78.INSTANCE) as (Composer?, Int) -> Unit

    internal val lambda_78: Function3<RowScope, Composer?, Int, Unit> = composableLambdaInstance(-1561857777, false, MainActivityLambda79.INSTANCE) as Function3<RowScope, Composer?, Int, Unit>

    internal val lambda_79: Function3<RowScope, Composer?, Int, Unit> = composableLambdaInstance(-1175995375, false, MainActivityLambda80.INSTANCE) as Function3<RowScope, Composer?, Int, Unit>

    internal val lambda_80: (Composer?, Int) -> Unit = composableLambdaInstance(-2015227101, false, MainActivityLambda82.INSTANCE) as (Composer?, Int) -> Unit

    internal val lambda_81: Function3<RowScope, Composer?, Int, Unit> = composableLambdaInstance(-297533896, false, MainActivityLambda83.INSTANCE) as Function3<RowScope, Composer?, Int, Unit>

    internal val lambda_82: Function3<RowScope, Composer?, Int, Unit> = composableLambdaInstance(1149046970, false, MainActivityLambda84.INSTANCE) as Function3<RowScope, Composer?, Int, Unit>

    internal val lambda_83: (Composer?, Int) -> Unit = composableLambdaInstance(2101209932, false, MainActivityLambda85.INSTANCE) as (Composer?, Int) -> Unit

    internal val lambda_84: (Composer?, Int) -> Unit = composableLambdaInstance(-2100162787, false, MainActivityLambda86.INSTANCE) as (Composer?, Int) -> Unit

    internal val lambda_85: Function3<RowScope, Composer?, Int, Unit> = composableLambdaInstance(-1521071233, false, MainActivityLambda87.INSTANCE) as Function3<RowScope, Composer?, Int, Unit>

    internal val lambda_86: Function3<RowScope, Composer?, Int, Unit> = composableLambdaInstance(-1209767128, false, MainActivityLambda88.INSTANCE) as Function3<RowScope, Composer?, Int, Unit>

    internal val lambda_87: Function3<RowScope, Composer?, Int, Unit> = composableLambdaInstance(-1938166196, false, MainActivityLambda89.INSTANCE) as Function3<RowScope, Composer?, Int, Unit>

    internal val lambda_88: Function3<RowScope, Composer?, Int, Unit> = composableLambdaInstance(1963968994, false, MainActivityLambda90.INSTANCE) as Function3<RowScope, Composer?, Int, Unit>

    internal val lambda_89: Function3<RowScope, Composer?, Int, Unit> = composableLambdaInstance(-1500759037, false, MainActivityLambda91.INSTANCE) as Function3<RowScope, Composer?, Int, Unit>

    internal val lambda_90: Function3<RowScope, Composer?, Int, Unit> = composableLambdaInstance(-514128020, false, MainActivityLambda93.INSTANCE) as Function3<RowScope, Composer?, Int, Unit>

    internal val lambda_91: Function3<RowScope, Composer?, Int, Unit> = composableLambdaInstance(1757197858, false, MainActivityLambda94.INSTANCE) as Function3<RowScope, Composer?, Int, Unit>

    internal val lambda_92: Function3<RowScope, Composer?, Int, Unit> = composableLambdaInstance(-1551138421, false, MainActivityLambda95.INSTANCE) as Function3<RowScope, Composer?, Int, Unit>

    internal val lambda_93: Function3<RowScope, Composer?, Int, Unit> = composableLambdaInstance(720187457, false, MainActivityLambda96.INSTANCE) as Function3<RowScope, Composer?, Int, Unit>

    internal val lambda_94: Function3<RowScope, Composer?, Int, Unit> = composableLambdaInstance(1706818474, false, MainActivityLambda97.INSTANCE) as Function3<RowScope, Composer?, Int, Unit>

    internal val lambda_95: Function3<RowScope, Composer?, Int, Unit> = composableLambdaInstance(-185093010, false, MainActivityLambda98.INSTANCE) as Function3<RowScope, Composer?, Int, Unit>

    internal val lambda_96: Function3<RowScope, Composer?, Int, Unit> = composableLambdaInstance(1746032624, false, MainActivityLambda99.INSTANCE) as Function3<RowScope, Composer?, Int, Unit>

    internal val lambda_97: (Composer?, Int) -> Unit = composableLambdaInstance(-1401205886, false, MainActivityLambda100.INSTANCE) as (Composer?, Int) -> Unit

    internal val lambda_98: Function3<RowScope, Composer?, Int, Unit> = composableLambdaInstance(1901727573, false, MainActivityLambda101.INSTANCE) as Function3<RowScope, Composer?, Int, Unit>

    internal val lambda_99: Function3<RowScope, Composer?, Int, Unit> = composableLambdaInstance(12457865, false, MainActivityLambda102.INSTANCE) as Function3<RowScope, Composer?, Int, Unit>

    /**
     * MainActivityLambda3, 4 and 5 are bound at the end of the object, out of numeric order. As
     * everywhere here, only the field name matters to callers. The block number carries no
     * ordering meaning.
     */
    internal val lambda_100: Function3<RowScope, Composer?, Int, Unit> = composableLambdaInstance(-694138741, false, MainActivityLambda3.INSTANCE) as Function3<RowScope, Composer?, Int, Unit>

    internal val lambda_101: (Composer?, Int) -> Unit = composableLambdaInstance(317470109, false, MainActivityLambda4.INSTANCE) as (Composer?, Int) -> Unit

    /**
     * Being a Kotlin object, all of these vals are built together in declaration order on first
     * access to any one field. The first read therefore allocates every one of these instances.
     * Later reads only return the stored references.
     */
    internal val lambda_102: Function3<RowScope, Composer?, Int, Unit> = composableLambdaInstance(36432436, false, MainActivityLambda5.INSTANCE) as Function3<RowScope, Composer?, Int, Unit>
}
