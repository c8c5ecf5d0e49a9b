package vip.jpark.app.custom.gem

object CustomCodes {

    /**
     * Readable anywhere but assignable only inside this object. Nothing here reassigns these
     * values.
     */
    var firstCode = "dz001"
        private set

    var secondCode = "dz002"
        private set

    var thirdCode = "dz003"
        private set

    /** The statement codes the customise screens load: picture-style protocol, service protocol, custom flow. */
    object StatementCode {
        fun picStyleProtocolCode() = firstCode

        fun serviceProtocolCode() = secondCode

        fun customFlowCode() = thirdCode
    }

}
